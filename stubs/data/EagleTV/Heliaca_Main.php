{"Heliaca": [{"ulke_id": 4444,
  "main_link": "http://www.tvapp.example/lists/categories.json",
  "favori_sine": "http://www.tvapp.example/lists/movies.json",
  "favori_spor": "http://www.tvapp.example/lists/sports.json",
  "favori_muzik": "http://www.tvapp.example/lists/music.json"}]}
